#!/usr/bin/env python3
"""Stand-in for the game server, which is not rebuilt: one player's friend lists, kept in memory.
Usage: game_server.py PORT. Each request line [id, args...] on localhost gets one reply line [code, payload?]."""
import json, socketserver, sys

friends, applicants, applied = ["关羽", "张飞"], ["赵云", "马超"], []
players = friends + applicants + ["黄忠"]


def answer(req):
    rid, name = req[0], (req[1:] or [None])[0]
    if rid == 6300:
        return [0, {"fl": friends}]
    if rid == 6305:
        return [0, {"aal": applicants}]
    if rid == 6301:
        code = 1 if name not in players else 2 if name in friends else 3 if name in applied else 0
        if code == 0:
            applied.append(name)
        return [code]
    if rid in (6302, 6303) and name in applicants:
        applicants.remove(name)
        if rid == 6302:
            friends.append(name)
    if rid == 6304 and name in friends:
        friends.remove(name)
    return [0] if rid in (6302, 6303, 6304) else [-1]


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        for line in self.rfile:
            self.wfile.write((json.dumps(answer(json.loads(line)), ensure_ascii=False) + "\n").encode())


socketserver.TCPServer.allow_reuse_address = True
socketserver.TCPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
