"""Stand-in on localhost:8089 for the app's colorizer, advanced colorizer and enhancement service.
Colorizing takes a trained model that no package here serves: both colorizers give the photo back."""
import email
import json
from http.server import BaseHTTPRequestHandler, HTTPServer

outputs = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body=b""):
        body = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        image = self.path.startswith("/output/") and outputs.get(self.path[8:])
        self.answer(200, image) if image else self.answer(400)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if self.path == "/colorize":
            return self.answer(200, body)
        head = b"Content-Type: %s\r\n\r\n" % self.headers.get("Content-Type", "").encode()
        parts = {p.get_param("name", header="content-disposition"): p.get_payload(decode=True)
                 for p in email.message_from_bytes(head + body).walk()}
        if self.path == "/colorizer" and self.headers["api-key"] and parts.get("image"):
            n = str(len(outputs) + 1)
            outputs[n] = parts["image"]
            self.answer(200, {"id": n, "output_url": "http://localhost:8089/output/" + n})
        elif self.path == "/script.php":
            address = parts.get("email", b"").decode()
            self.answer(200, {"statusCode": 200, "message": "The enhanced photo will be sent to " + address}
                        if address else {"statusCode": 400, "message": "Email is required"})
        else:
            self.answer(400)


HTTPServer(("localhost", 8089), Handler).serve_forever()
